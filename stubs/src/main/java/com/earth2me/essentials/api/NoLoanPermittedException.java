// Stand-in for Essentials' NoLoanPermittedException (not the real one).
package com.earth2me.essentials.api;

public class NoLoanPermittedException extends Exception {
}
