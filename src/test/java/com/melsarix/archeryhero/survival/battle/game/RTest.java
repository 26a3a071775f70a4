/*
 * Runs aapt on the manifest and resources, then reads the text symbol table it writes and checks
 * that it matches, name for name and value for value, the public static fields of R's nested
 * classes.
 */
package com.melsarix.archeryhero.survival.battle.game;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.*;
import org.junit.Test;

public class RTest {
    @Test
    public void everyIdOfRNamesTheResourceAaptBuilds() throws Exception {
        assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S",
                "src/main/res", "-F", "target/app.ap_", "-J", "target", "--output-text-symbols", "target")
                .inheritIO().start().waitFor());
        Map<String, String> built = new TreeMap<>(), named = new TreeMap<>();
        for (String line : Files.readAllLines(Path.of("target/R.txt"))) {
            // The limit of four keeps a braced list such as "{ 0x7f010000, 0x7f010001 }" in the
            // last piece.
            String[] w = line.split(" ", 4);
            // Values become decimal arrays, so 0x7f010000 and 2130771968 compare equal.
            built.put(w[1] + " " + w[2], Arrays.toString(Arrays.stream(
                    w[3].replaceAll("[{} ]", "").split(",")).mapToInt(Integer::decode).toArray()));
        }
        for (Class<?> type : R.class.getClasses())
            for (Field f : type.getFields()) {
                Object id = f.get(null);
                named.put(type.getSimpleName() + " " + f.getName(),
                        Arrays.toString(id instanceof int[] ? (int[]) id : new int[] {(int) id}));
            }
        // Any missing, extra or differing entry fails.
        assertEquals(built, named);
    }
}
