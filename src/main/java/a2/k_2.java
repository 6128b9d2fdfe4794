package a2;

import androidx.sqlite.db.SupportSQLiteStatement;

/** androidx.sqlite.db.SupportSQLiteStatement: a is executeUpdateDelete. */
public final class k_2 {
    public final SupportSQLiteStatement statement;

    public k_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    /**
     * Returns the number of rows the statement updated or deleted.
     */
    public int a() {
        return statement.executeUpdateDelete();
    }
}
