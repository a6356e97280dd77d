package app.task;

/** Where a consent setting came from, with the one-character code used when encoding it. */
public enum ConsentSource {
    UNSET('-'), TCF('T'), API('A'), MANIFEST('M'), INITIALIZATION('I');

    public final char code;

    ConsentSource(char code) {
        this.code = code;
    }
}
