package cc.melbeno.minecraft.afk.client;

import java.util.PriorityQueue;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Jobs are ordered by absolute tick, so the earliest due job is always at the head of the queue.
 */
public class Scheduler {

    /// Player jobs.
    ///
    /// Jobs only advance while a player is present.
    public static class Job {
        public long tick;
        public Runnable runnable;

        public Job(long tick, Runnable runnable) {
            this.tick = tick;
            this.runnable = runnable;
        }

        public long getRemainTick() {
            return Math.max(0, tick - Scheduler.now());
        }

        /**
         * Removes and re-adds the job, because the queue places it only on insertion. Changing
         * tick in place would leave it in the wrong order.
         */
        public void update(long newDelay) {
            this.cancel();
            this.tick = Scheduler.now() + newDelay;
            player_jobs.add(this);
        }

        public void cancel() {
            Scheduler.cancel(this);
        }

    }

    static private long now_ = 0;
    static private PriorityQueue<Job> player_jobs = new PriorityQueue<>((l, r) -> (int) (l.tick - r.tick));

    static private Logger logger = LogManager.getLogger("cc.melbeno.mc.afk.scheduler");

    /**
     * For example, now_ = 50 and delay 3 give tick 53, which runs on the third ticking call with a
     * player. A delay of 0 runs on the next call.
     */
    static public Job setPlayerTimeout(long delay, Runnable o) {
        Job job = new Job(now_ + delay, o);
        player_jobs.add(job);
        return job;
    }

    static public void cancel(Job job) {
        player_jobs.remove(job);
    }

    /// should be called in ClientEndTick.
    ///
    /// All player_jobs should not be called if the player is disconnected
    static void tick(boolean hasPlayer) {
        if (!hasPlayer) {
            return;
        }
        now_++;
        Job job;
        while ((job = player_jobs.peek()) != null && now_ >= job.tick) {
            // Removed before running so the runnable can schedule again. A job it adds with tick
            // <= now_ runs in this same loop.
            player_jobs.remove();
            job.runnable.run();
        }
    }

    public static long now() {
        return now_;
    }
}
