// Part of the stand-in for the app's backend "tv-web-mobile" (stubs/server): the pictures of any
// image path (.png/.jpg/.jpeg/.gif on any host), each a small PNG of one colour taken from the path.
package stub.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class Images {

	static final int WIDTH = 96;
	static final int HEIGHT = 64;

	private Images() {
	}

	public static boolean isImagePath(String path) {
		String p = path.toLowerCase();
		return p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif");
	}

	/** The colour of a path as 0xRRGGBB: mid-bright, so that pictures differ and none is black. */
	public static int colour(String path) {
		int h = path.hashCode();
		int r = 64 + ((h >>> 16) & 0xff) % 160;
		int g = 64 + ((h >>> 8) & 0xff) % 160;
		int b = 64 + (h & 0xff) % 160;
		return (r << 16) | (g << 8) | b;
	}

	public static byte[] png(String path) {
		int rgb = colour(path);
		try {
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
				byte[] row = new byte[1 + WIDTH * 3];
				for (int x = 0; x < WIDTH; x++) {
					row[1 + x * 3] = (byte) (rgb >> 16);
					row[2 + x * 3] = (byte) (rgb >> 8);
					row[3 + x * 3] = (byte) rgb;
				}
				for (int y = 0; y < HEIGHT; y++) {
					z.write(row);
				}
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
			byte[] header = new byte[13];
			putInt(header, 0, WIDTH);
			putInt(header, 4, HEIGHT);
			header[8] = 8; // bits per sample
			header[9] = 2; // truecolour
			chunk(png, "IHDR", header);
			chunk(png, "IDAT", raw.toByteArray());
			chunk(png, "IEND", new byte[0]);
			return png.toByteArray();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		byte[] len = new byte[4];
		putInt(len, 0, data.length);
		out.write(len, 0, 4);
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.write(t, 0, 4);
		out.write(data, 0, data.length);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		byte[] c = new byte[4];
		putInt(c, 0, (int) crc.getValue());
		out.write(c, 0, 4);
	}

	private static void putInt(byte[] b, int at, int v) {
		b[at] = (byte) (v >>> 24);
		b[at + 1] = (byte) (v >>> 16);
		b[at + 2] = (byte) (v >>> 8);
		b[at + 3] = (byte) v;
	}
}
