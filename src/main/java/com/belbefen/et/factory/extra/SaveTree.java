/*
 * Appends tree records to data/trees_database.db and reads or replaces that file's whole content.
 * A record is each location's string form followed by '_', then '#', the drop type and ';', so the
 * ';' count equals the tree count that Command shows.
 */
package com.belbefen.et.factory.extra;

import com.belbefen.et.ElementalTrees;
import com.belbefen.et.spawners.event.DropSeedEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.List;

import org.bukkit.Location;

public class SaveTree {

    public static void saveTree(DropSeedEvent e, List<Location> treeparts) {

        String tree_stored = null;
        // The loop stops one short of the list's end, so the last location is not written; the int
        // casts truncate coordinates, for example 12.8 becomes 12.
        for(int i = 0; i < treeparts.size() -1; i++) {
            int x = (int) treeparts.get(i).getX();
            int y = (int) treeparts.get(i).getY();
            int z = (int) treeparts.get(i).getZ();
            // tree_stored starts as null, so the first concatenation prefixes the text "null",
            // which the replaceAll below strips.
            tree_stored = tree_stored + (String.valueOf(new Location(treeparts.get(i).getWorld(), x, y, z)) + "_");
        }

        int drop_id = e.getDropType();

        File treesDBfile = new File(ElementalTrees.plugin.getDataFolder(), "data/trees_database.db");

        // This branch only creates an empty file; the record is appended afterwards either way.
        if(!treesDBfile.exists()) {
            // This will probably never happen as the db file should be saved from factory
            // but just incase, it will be created here as well to avoid any issues
            try {
                treesDBfile.createNewFile();
                treesDBfile.mkdirs();
            } catch (IOException e1) {
                return;
            }

            PrintWriter writer;
            try {
                writer = new PrintWriter(treesDBfile.getAbsolutePath(), "UTF-8");
            } catch (FileNotFoundException e1) {
                return;
            } catch (UnsupportedEncodingException e1) {
                return;
            }
            writer.close();
        }
        try {
            String s = tree_stored.toString() + "#" + drop_id + ";";
            s = s.replaceAll("null", "");
            // APPEND adds the record after existing content with no newline, so records are
            // separated only by ';'.
            Files.write(Paths.get(treesDBfile.getAbsolutePath()), (s).getBytes(), StandardOpenOption.APPEND);
        } catch (IOException e1) {
            return;
        }
    }
    
    public static String GetTrees() {
        // Lines are joined without separators, and a missing or unreadable file gives an empty
        // string, which Command counts as zero trees.
        try (BufferedReader br = new BufferedReader(new FileReader(ElementalTrees.plugin.getDataFolder().getAbsolutePath() + "/data/trees_database.db"))) {
            StringBuilder sb = new StringBuilder();
            String line = br.readLine();
            while (line != null) {
                sb.append(line);
                try {
                    line = br.readLine();
                } catch (Exception ex) {
                    return "";
                }
            }
            return sb.toString();
        } catch (IOException e) {
            return "";
        }
    }

    public static void SetTrees(String s) {
        Path path = Paths.get(ElementalTrees.plugin.getDataFolder().getAbsolutePath() + "/data/trees_database.db");
        Charset charset = StandardCharsets.UTF_8;

        String content = null;
        try {
            // Reading first means a missing or unreadable file makes the method return without
            // writing; what was read is then replaced by s.
            content = new String(Files.readAllBytes(path), charset);
            content = s;
        } catch (IOException e) {
            return;
        }
        try {
            // With no options, Files.write truncates the file, so s becomes its entire content.
            Files.write(path, content.getBytes(charset));
        } catch (IOException e) {
            return;
        }
    }

}
