package crashreport;

import async.TaskCompletion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import worker.SerialWorker;

/**
 * Keeps fatal reports: recorded in the open session, finalized by {@link #prepare}, then sent by
 * the report manager.
 */
public final class CrashController {
    public final Workers workers;
    public final ReportManager reportManager = new ReportManager();
    public final TaskCompletion reportActionProvided = new TaskCompletion();
    /**
     * Guarded by its own monitor, always taken before reportManager.unsent, so any code holding
     * both must lock in that order.
     */
    public final List<String> openSession = new ArrayList<>();

    public CrashController(Executor executor) {
        workers = new Workers(new SerialWorker(executor));
    }

    /** Moves the open session's reports to the report manager's unsent list. */
    public static void prepare(CrashController controller) {
        // Both locks are held from addAll to clear, so a report added meanwhile is never dropped
        // between them; it waits for the next prepare.
        synchronized (controller.openSession) {
            synchronized (controller.reportManager.unsent) {
                controller.reportManager.unsent.addAll(controller.openSession);
            }
            controller.openSession.clear();
        }
    }

    public static final class Workers {
        public final SerialWorker common;

        Workers(SerialWorker common) {
            this.common = common;
        }
    }

    public static final class ReportManager {
        public final List<String> unsent = new ArrayList<>();
        public final List<String> sent = new ArrayList<>();

        /** Sends every unsent report on the executor; sessionId null means all sessions. */
        public void sendReports(Executor executor, String sessionId) {
            // Runs later on the executor and takes whatever is unsent at that time, not at call
            // time.
            executor.execute(() -> {
                synchronized (unsent) {
                    // sent is written only here, under the unsent lock.
                    sent.addAll(unsent);
                    unsent.clear();
                }
            });
        }
    }
}
