/*
 * Holds five optional session settings as an immutable value: an enabled flag, a sampling rate, a
 * timeout, a cache duration and a cache update time, any of which may be null. equals, hashCode
 * and toString all cover the five fields in the same order. The six-argument constructor takes a
 * seen mask alongside the values and refuses to build an instance when a field bit is missing,
 * while Companion supplies the serializer that SessionConfigsSerializer uses for JSON.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class SessionConfigs {
    public final Boolean sessionsEnabled;
    public final Double sessionSamplingRate;
    public final Integer sessionTimeoutSeconds;
    public final Integer cacheDurationSeconds;
    public final Long cacheUpdatedTimeSeconds;
    public static final SessionConfigsCompanion Companion = new SessionConfigsCompanion();

    /**
     * Accepts null for any field; the serializer's default instance passes null for all five.
     */
    public SessionConfigs(Boolean bool, Double d, Integer num, Integer num2, Long l) {
        this.sessionsEnabled = bool;
        this.sessionSamplingRate = d;
        this.sessionTimeoutSeconds = num;
        this.cacheDurationSeconds = num2;
        this.cacheUpdatedTimeSeconds = l;
    }

    /**
     * Two instances are equal only when all five fields match under Intrinsics.areEqual. The fields are
     * checked in declaration order and the check stops at the first mismatch.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionConfigs)) {
            return false;
        }
        SessionConfigs sessionConfigs = (SessionConfigs) obj;
        if (!Intrinsics.areEqual(this.sessionsEnabled, sessionConfigs.sessionsEnabled)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionSamplingRate, sessionConfigs.sessionSamplingRate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionTimeoutSeconds, sessionConfigs.sessionTimeoutSeconds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cacheDurationSeconds, sessionConfigs.cacheDurationSeconds)) {
            return false;
        }
        return Intrinsics.areEqual(this.cacheUpdatedTimeSeconds, sessionConfigs.cacheUpdatedTimeSeconds);
    }

    /**
     * Folds the fields in declaration order as h * 31 + field hash, with null counting as 0, and
     * int overflow simply wraps. With only sessionsEnabled set to TRUE the result is 1231 * 31^4 =
     * 1136854351; with only cacheUpdatedTimeSeconds set to 5 it is 5.
     */
    @Override
    public final int hashCode() {
        Boolean bool = this.sessionsEnabled;
        int i = 0;
        int hashCode = (bool == null ? 0 : bool.hashCode()) * 31;
        Double d = this.sessionSamplingRate;
        int hashCode2 = (hashCode + (d == null ? 0 : d.hashCode())) * 31;
        Integer num = this.sessionTimeoutSeconds;
        int hashCode3 = (hashCode2 + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.cacheDurationSeconds;
        int hashCode4 = (hashCode3 + (num2 == null ? 0 : num2.hashCode())) * 31;
        Long l = this.cacheUpdatedTimeSeconds;
        if (l != null) {
            i = l.hashCode();
        }
        return hashCode4 + i;
    }

    @Override
    public final String toString() {
        return "SessionConfigs(sessionsEnabled=" + this.sessionsEnabled + ", sessionSamplingRate=" + this.sessionSamplingRate + ", sessionTimeoutSeconds=" + this.sessionTimeoutSeconds + ", cacheDurationSeconds=" + this.cacheDurationSeconds + ", cacheUpdatedTimeSeconds=" + this.cacheUpdatedTimeSeconds + ')';
    }

    /**
     * seen carries one bit per field in its low five bits, and 31 means all five are set. For
     * example seen = 15 leaves one field bit clear, 15 & 31 = 15, and construction fails; bits
     * above the fifth are ignored, so seen = 63 passes.
     */
    public SessionConfigs(int seen, Boolean sessionsEnabled, Double sessionSamplingRate, Integer sessionTimeoutSeconds, Integer cacheDurationSeconds, Long cacheUpdatedTimeSeconds) {
        // All five fields must have been present in the decoded input
        if (31 != (seen & 31)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 31, GeneratedSessionConfigsSerializer.INSTANCE.d());
            throw null;
        }

        this.sessionsEnabled = sessionsEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionTimeoutSeconds = sessionTimeoutSeconds;
        this.cacheDurationSeconds = cacheDurationSeconds;
        this.cacheUpdatedTimeSeconds = cacheUpdatedTimeSeconds;
    }
}
