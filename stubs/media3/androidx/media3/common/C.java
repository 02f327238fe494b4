/* Stand-in for AndroidX Media3 (not served), written for this build: the constants the app uses. */
package androidx.media3.common;

public final class C {
    public static final int AUDIO_CONTENT_TYPE_MUSIC = android.media.AudioAttributes.CONTENT_TYPE_MUSIC;
    public static final int USAGE_MEDIA = android.media.AudioAttributes.USAGE_MEDIA;

    private C() {
    }
}
