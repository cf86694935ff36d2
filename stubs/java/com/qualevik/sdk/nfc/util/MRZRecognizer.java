// Stand-in for the passport chip reader SDK's MRZ recogniser (not served). It finds a machine readable
// zone in OCR lines (TD1 ID cards, TD3 passports) and checks the ICAO 9303 check digits of the
// document number, birth date and expiry date that make the chip's access key (BAC).
package com.qualevik.sdk.nfc.util;

import java.util.ArrayList;
import java.util.List;

public class MRZRecognizer {

    /** LOW tolerates the usual OCR confusions (O for 0 in digit fields). */
    public enum Accuracy { LOW, HIGH }

    /** The basic access key read from an MRZ. */
    public static class BAC {
        public final String documentNumber;
        public final String dateOfBirth;
        public final String dateOfExpiry;

        BAC(String documentNumber, String dateOfBirth, String dateOfExpiry) {
            this.documentNumber = documentNumber;
            this.dateOfBirth = dateOfBirth;
            this.dateOfExpiry = dateOfExpiry;
        }

        public String getDocumentNumber() { return documentNumber; }
        public String getDateOfBirth() { return dateOfBirth; }
        public String getDateOfExpiry() { return dateOfExpiry; }
    }

    private final List<String> lines = new ArrayList<>();

    /** Adds one OCR line; returns the MRZ once the lines seen so far hold one with a valid BAC, else null. */
    public String process(String text, Accuracy accuracy) {
        String line = normalize(text, accuracy);
        if (line.length() != 30 && line.length() != 44) {
            return null;
        }
        lines.add(line);
        if (lines.size() > 3) {
            lines.remove(0);
        }
        return find(lines);
    }

    /** Looks for an MRZ with a valid BAC among the lines of one text block. */
    public String processBAC(List<String> blockLines) {
        List<String> candidates = new ArrayList<>();
        for (String text : blockLines) {
            String line = normalize(text, Accuracy.LOW);
            if (line.length() == 30 || line.length() == 44) {
                candidates.add(line);
            }
        }
        return find(candidates);
    }

    private static String find(List<String> candidates) {
        for (int i = 0; i < candidates.size(); i++) {
            String first = candidates.get(i);
            String next = i + 1 < candidates.size() ? candidates.get(i + 1) : null;
            if (next != null && first.length() == next.length()) {
                String mrz = first + "\n" + next;
                if (getBAC(mrz) != null) {
                    return mrz;
                }
            }
            if (first.length() == 44 && getBAC(first) != null) {
                return first;
            }
        }
        return null;
    }

    private static String normalize(String text, Accuracy accuracy) {
        String line = text == null ? "" : text.toUpperCase().replace(" ", "").replace('«', '<');
        return line.matches("[A-Z0-9<]*") ? line : "";
    }

    /** The BAC of an MRZ (TD3 second line, or TD1 first two lines), or null when a check digit fails. */
    public static BAC getBAC(String mrz) {
        if (mrz == null) {
            return null;
        }
        String[] parts = mrz.split("\n");
        String documentNumber;
        String birth;
        String expiry;
        if (parts.length >= 2 && parts[0].length() == 30 && parts[1].length() == 30) {
            documentNumber = checked(parts[0], 5, 9);
            birth = checked(parts[1], 0, 6);
            expiry = checked(parts[1], 8, 6);
        } else {
            String line = parts[parts.length - 1];
            if (line.length() != 44) {
                return null;
            }
            documentNumber = checked(line, 0, 9);
            birth = checked(line, 13, 6);
            expiry = checked(line, 21, 6);
        }
        if (documentNumber == null || birth == null || expiry == null) {
            return null;
        }
        return new BAC(documentNumber.replace("<", ""), birth, expiry);
    }

    private static String checked(String line, int start, int length) {
        if (line.length() < start + length + 1) {
            return null;
        }
        String field = line.substring(start, start + length);
        char check = line.charAt(start + length);
        return Character.isDigit(check) && checkDigit(field) == check - '0' ? field : null;
    }

    static int checkDigit(String field) {
        int[] weights = {7, 3, 1};
        int sum = 0;
        for (int i = 0; i < field.length(); i++) {
            char c = field.charAt(i);
            int value = c == '<' ? 0 : Character.isDigit(c) ? c - '0' : c - 'A' + 10;
            sum += value * weights[i % 3];
        }
        return sum % 10;
    }
}
