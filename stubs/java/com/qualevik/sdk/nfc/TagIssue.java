// Stand-in for the passport chip reader SDK (not served): one problem found while reading a chip.
package com.qualevik.sdk.nfc;

public class TagIssue {
    private final int issue;
    private final String description;

    public TagIssue(int issue, String description) {
        this.issue = issue;
        this.description = description;
    }

    public int getIssue() {
        return issue;
    }

    @Override
    public String toString() {
        return issue + ": " + description;
    }
}
