package profile;

import androidx.profileinstaller.ProfileInstaller;

/** The profile installer's diagnostics callback under the names the adapter implements. */
public interface InstallResultCallback extends ProfileInstaller.DiagnosticsCallback {
    void onProfileCompressed();

    void reportResult(int resultCode, Object message);

    @Override
    default void onDiagnosticReceived(int code, Object data) {
        // Every other diagnostic code is ignored.
        if (code == ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED) onProfileCompressed();
    }

    @Override
    default void onResultReceived(int code, Object data) {
        // The result code and its data pass through unchanged.
        reportResult(code, data);
    }
}
