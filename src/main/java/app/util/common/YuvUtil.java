package app.util.common;

/**
 * Colour measures of camera preview frames.
 */
public class YuvUtil {

    /**
     * Mean red value (0..255) of an NV21 frame: the Y plane (width x height) is followed by one
     * interleaved V/U pair per 2x2 block (V first), and each pixel's red is
     * clamp(Y + 1.402 * (V - 128)). Null, empty or incomplete frames give 0.
     */
    public static int averageRed(byte[] nv21, int width, int height) {
        if (nv21 == null || width <= 0 || height <= 0) {
            return 0;
        }
        int frameSize = width * height;
        // Chroma needs ceil(height / 2) rows of width bytes; a 640x480 frame needs 307200 + 153600
        // = 460800 bytes.
        if (nv21.length < frameSize + ((height + 1) / 2) * width) {
            return 0;
        }
        long sum = 0;
        for (int j = 0; j < height; j++) {
            // Two Y rows share one chroma row: rows 0 and 1 both use chroma row 0.
            int uvRow = frameSize + (j >> 1) * width;
            for (int i = 0; i < width; i++) {
                int y = nv21[j * width + i] & 0xff;
                // i & ~1 rounds down to the pair's start, where V sits; U at +1 is not used.
                int v = nv21[uvRow + (i & ~1)] & 0xff;
                // The cast truncates toward zero before clamping.
                int red = (int) (y + 1.402f * (v - 128));
                if (red < 0) {
                    red = 0;
                } else if (red > 255) {
                    red = 255;
                }
                sum += red;
            }
        }
        // The sum is divided by the pixel count, not by the array length.
        return (int) (sum / frameSize);
    }
}
