/*
 * Stand-in for the dictionary's media server, which can't be had here: a small HTTP server on
 * 127.0.0.1 with the three endpoints the app calls. For a word's server id (Base.serverIdOffset +
 * its _id) it serves the picture and the sound named in that word's IMG_FILE and AUDIO_FILE from a
 * folder of media files, and blurs the picture itself for the background; an unknown id, or a word
 * without that file, gets a 404. Tests and the start point Base.serverPath at url().
 */
package mediaserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class MediaServer {
	private static final int BLUR = 15;
	private final Map<String, String[]> filesById = new HashMap<>();
	private final File media;
	private final HttpServer server;

	/** words: the dictionary's word list (a header row, then tab-separated rows). */
	public MediaServer(File words, File media, int idOffset) throws IOException {
		List<String> lines = Files.readAllLines(words.toPath());
		List<String> columns = Arrays.asList(lines.get(0).split("\t"));
		for (String line : lines.subList(1, lines.size())) {
			String[] row = line.split("\t", -1);
			int id = idOffset + Integer.parseInt(row[columns.indexOf("_id")]);
			filesById.put(String.valueOf(id),
					new String[] { row[columns.indexOf("IMG_FILE")], row[columns.indexOf("AUDIO_FILE")] });
		}
		this.media = media;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/frontend/GetImageByWordId.ashx", exchange -> serve(exchange, 0, false, "image/png"));
		server.createContext("/frontend/GetBlurrByWordId.ashx", exchange -> serve(exchange, 0, true, "image/png"));
		server.createContext("/frontend/GetSoundMp3ByWordId.ashx", exchange -> serve(exchange, 1, false, "audio/mpeg"));
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/frontend/";
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(HttpExchange exchange, int column, boolean blur, String contentType) throws IOException {
		String query = exchange.getRequestURI().getQuery();
		String[] files = query == null ? null : filesById.get(query.replaceFirst("^id=", ""));
		File file = files == null || files[column].isEmpty() ? null : new File(media, files[column]);
		if (file == null || !file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = blur ? blurred(file) : Files.readAllBytes(file.toPath());
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/** A box blur of the picture, as a PNG. */
	private static byte[] blurred(File picture) throws IOException {
		BufferedImage image = ImageIO.read(picture);
		BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
		rgb.getGraphics().drawImage(image, 0, 0, null);
		float[] weights = new float[BLUR * BLUR];
		Arrays.fill(weights, 1f / weights.length);
		BufferedImage blurred = new ConvolveOp(new Kernel(BLUR, BLUR, weights), ConvolveOp.EDGE_NO_OP, null).filter(rgb, null);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(blurred, "png", out);
		return out.toByteArray();
	}
}
