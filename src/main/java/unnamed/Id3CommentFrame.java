/*
 * Holds an ID3 comment frame, whose id is fixed to "COMM", with language, description and text,
 * and gives it value equality and a readable form. equals and hashCode both cover all three
 * fields; text may be null there, while language and description are dereferenced directly.
 */
package unnamed;

import java.util.Objects;

public final class Id3CommentFrame extends Id3Frame {

    public final String language;

    public final String description;

    public final String text;

    public Id3CommentFrame(String language, String description, String text) {
        super("COMM");
        this.language = language;
        this.description = description;
        this.text = text;
    }


    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj==null || Id3CommentFrame.class!=obj.getClass()) {
            return false;
        } else {
            Id3CommentFrame other = (Id3CommentFrame) obj;
            return description.equals(other.description)
                    && language.equals(other.language) && Objects.equals(text, other.text);
        }
    }

    public final int hashCode() {
        // Starts from 17 and folds in each field with multiplier 31, a null text adding 0, which
        // stays consistent with equals.
        int result = 17 * 31 + language.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + (text==null ? 0 : text.hashCode());
        return result;
    }

    public final String toString() {
        String id = this.id;
        String text = this.text;
        String language = this.language;
        String description = this.description;
        // Presizes the builder: 11, 14 and 7 are the lengths of ": language=", ", description="
        // and ", text="; a null text prints as "null". For id "COMM", language "eng", description
        // "d" and null text this gives 4+11+17+8+4 = 44, exactly the output length.
        int capacity = id.length() + 11 + (14 + language.length()) + (7 + description.length()) + String.valueOf(text).length();
        StringBuilder builder = new StringBuilder(capacity);
        DialogUtils.appendAll(builder, id, ": language=", language, ", description=");
        return DialogUtils.appendAllAndToString(builder, description, ", text=", text);
    }
}
