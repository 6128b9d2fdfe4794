package u1;

import androidx.room.SharedSQLiteStatement;

/** androidx.room.SharedSQLiteStatement: a is acquire, d release. */
public final class p_2 {
    public final SharedSQLiteStatement statement;

    public p_2(SharedSQLiteStatement statement) {
        this.statement = statement;
    }

    public a2.k_2 a() {
        return new a2.k_2(statement.acquire());
    }

    /**
     * Each statement from a must come back here when done, so the shared statement can be reused.
     */
    public void d(a2.k_2 acquired) {
        statement.release(acquired.statement);
    }
}
