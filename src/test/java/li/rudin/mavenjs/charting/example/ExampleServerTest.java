/*
 * Starts the example server once on a free local port, then checks over HTTP three things. The API
 * lists the wave source with its fields, returns both series reduced to at most maxItems points,
 * and answers an unknown source with status 500. The server and the Weld container are shut down
 * after all tests.
 */
package li.rudin.mavenjs.charting.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.ServerSocket;

import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.WebTarget;

import org.glassfish.grizzly.http.server.HttpServer;
import org.jboss.weld.environment.se.WeldContainer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

public class ExampleServerTest {

	private static HttpServer server;
	private static WebTarget charting;

	@BeforeClass
	public static void start() throws IOException {
		int port;
		// Binding port 0 lets the system choose a free port, which is read and then released
		// before the server binds it.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		String baseUri = "http://localhost:" + port + "/";
		server = ExampleServer.start(baseUri);
		charting = ClientBuilder.newClient().target(baseUri).path("charting");
	}

	@AfterClass
	public static void stop() {
		server.shutdownNow();
		// Weld was started inside ExampleServer.start without keeping a reference, so it is looked
		// up here to be shut down.
		WeldContainer.current().shutdown();
	}

	private static JsonNode get(WebTarget target) throws IOException {
		// Reads the body as a string and parses it into a JSON tree.
		return new ObjectMapper().readTree(target.request().get(String.class));
	}

	@Test
	public void listsSourcesWithFields() throws IOException {
		JsonNode sources = get(charting.path("/")).get("sources");
		assertEquals(1, sources.size());
		assertEquals("wave", sources.get(0).get("name").asText());
		assertEquals("sin", sources.get(0).get("fields").get(0).get("name").asText());
		assertEquals("cos", sources.get(0).get("fields").get(1).get("name").asText());
	}

	@Test
	public void queriesReducedSeries() throws IOException {
		// One hour at one point a second gives 3601 raw points per field, so the limit of 100
		// forces a reduction.
		JsonNode series = get(charting.path("wave/0/3600000").queryParam("maxItems", 100));
		assertEquals(2, series.size());
		String[] names = { "sin", "cos" };
		for (int i = 0; i < 2; i++) {
			assertEquals("wave", series.get(i).get("sourceId").asText());
			assertEquals(names[i], series.get(i).get("name").asText());
			int points = series.get(i).get("data").size();
			assertTrue(points > 1 && points <= 100);
		}
	}

	@Test
	public void refusesUnknownSource() {
		assertEquals(500, charting.path("nosuch/0/1000").request().get().getStatus());
	}
}
