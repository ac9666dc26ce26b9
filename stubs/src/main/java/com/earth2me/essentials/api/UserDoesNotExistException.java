// Stand-in for Essentials' UserDoesNotExistException (not the real one).
package com.earth2me.essentials.api;

public class UserDoesNotExistException extends Exception {
}
