package s2;

import androidx.room.SharedSQLiteStatement;
import androidx.work.impl.WorkDatabase;

import java.lang.reflect.Field;

/**
 * androidx.work.impl.model.WorkSpecDao_Impl of a database: a is the database, m its prepared
 * resetScheduledState statement.
 */
public final class q_2 {
    public final WorkDatabase a;
    public final u1.p_2 m;

    public q_2(WorkDatabase database) {
        this.a = database;
        Object dao = database.workSpecDao();
        try {
            // The field is looked up by its exact generated name, so a renamed field makes this
            // constructor throw IllegalStateException.
            Field statement = dao.getClass().getDeclaredField("__preparedStmtOfResetScheduledState");
            statement.setAccessible(true);
            this.m = new u1.p_2((SharedSQLiteStatement) statement.get(dao));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
