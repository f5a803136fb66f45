/*
 * Checks that the resource table aapt writes to R.txt matches the checked-in R.java entry for
 * entry. Each source is parsed into a sorted map from "type.name" to the numbers that entry holds,
 * and the two maps are compared as text.
 */
package com.calrevo.cerdasmatematika;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

/** The R that aapt writes for the app's resources is R.java, entry for entry. */
public class AaptRTest {
    private static final Pattern NUMBER = Pattern.compile("0x[0-9a-f]+|\\d+");

    @Test
    public void aaptWritesTheSameR() throws Exception {
        Map<String, List<Integer>> aapt = new TreeMap<>();
        for (String line : Files.readAllLines(Path.of("target/aapt/R.txt"))) {
            // The limit of 4 keeps everything after the name in parts[3], including spaces inside
            // an array value; parts[1] is the type and parts[2] the name.
            String[] parts = line.split(" ", 4);
            aapt.put(parts[1] + "." + parts[2], numbers(parts[3]));
        }

        Map<String, List<Integer>> source = new TreeMap<>();
        Pattern classLine = Pattern.compile("class (\\w+) \\{");
        Pattern entryLine = Pattern.compile("int(?:\\[\\])? (\\w+)=(.*);");
        // Stays null until the first nested class line, so an entry before any class would be
        // keyed "null.name".
        String type = null;
        for (String line : Files.readAllLines(Path.of("src/main/java/com/calrevo/cerdasmatematika/R.java"))) {
            Matcher m = classLine.matcher(line);
            if (m.find()) {
                type = m.group(1);
            } else if ((m = entryLine.matcher(line)).find()) {
                source.put(type + "." + m.group(1), numbers(m.group(2)));
            }
        }

        // Putting each entry on its own line makes a failure diff point at the differing entry
        // rather than one long line.
        assertEquals(source.toString().replace("], ", "],\n"), aapt.toString().replace("], ", "],\n"));
    }

    /**
     * Pulls every number out of a value in order; the hex branch is tried first, so "0x7f01" is
     * read whole as 32513 instead of as 0 followed by a stray match.
     */
    private static List<Integer> numbers(String text) {
        List<Integer> numbers = new ArrayList<>();
        for (Matcher m = NUMBER.matcher(text); m.find(); ) {
            numbers.add(Integer.decode(m.group()));
        }
        return numbers;
    }
}
