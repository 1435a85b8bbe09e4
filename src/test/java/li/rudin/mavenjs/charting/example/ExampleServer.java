/*
 * Runs the charting REST API on a Grizzly HTTP server, with Weld SE holding one data source bean
 * that produces sine and cosine series. start boots a Weld container with only WaveSource
 * registered, then builds the server for ChartingApi at the given base URI and returns it. main
 * keeps the process alive after startup.
 */
package li.rudin.mavenjs.charting.example;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.enterprise.context.ApplicationScoped;

import org.glassfish.grizzly.http.server.HttpServer;
import org.glassfish.jersey.grizzly2.httpserver.GrizzlyHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;
import org.jboss.weld.environment.se.Weld;

import li.rudin.mavenjs.charting.ChartingDataSource;
import li.rudin.mavenjs.charting.api.ChartingApi;
import li.rudin.mavenjs.charting.metadata.FieldMetadata;
import li.rudin.mavenjs.charting.metadata.SourceMetadata;
import li.rudin.mavenjs.charting.result.ChartResult;
import li.rudin.mavenjs.charting.result.SeriesEntry;

/**
 * Example host: starts Weld SE and a Grizzly server serving ChartingApi, with one data source.
 */
public class ExampleServer {

	public static void main(String[] args) throws InterruptedException {
		String baseUri = args.length > 0 ? args[0] : "http://localhost:8080/";
		start(baseUri);
		System.out.println("Charting API listening at " + baseUri + "charting/");
		// Joining the current thread blocks forever, so the JVM stays up while the server threads
		// handle requests.
		Thread.currentThread().join();
	}

	public static HttpServer start(String baseUri) {
		// The container is not kept; the test later reaches it through WeldContainer.current() to
		// shut it down.
		new Weld().addBeanClass(WaveSource.class).initialize();
		return GrizzlyHttpServerFactory.createHttpServer(URI.create(baseUri), new ResourceConfig(ChartingApi.class));
	}

	/**
	 * Source "wave": the sine and cosine of the time, one point a second.
	 */
	@ApplicationScoped
	public static class WaveSource implements ChartingDataSource {

		@Override
		public SourceMetadata getMetadata() {
			SourceMetadata metadata = new SourceMetadata("wave");
			for (String name : new String[] { "sin", "cos" }) {
				FieldMetadata field = new FieldMetadata();
				field.setName(name);
				metadata.addField(field);
			}
			return metadata;
		}

		@Override
		public List<ChartResult> getData(long start, long end) {
			List<ChartResult> results = new ArrayList<>();
			// Results follow the field order of getMetadata, so sin comes before cos.
			for (FieldMetadata field : getMetadata().getFields()) {
				ChartResult result = new ChartResult(field);
				boolean sine = field.getName().equals("sin");
				// The end bound is included: start 0 and end 3600000 give 3601 points per field,
				// and an end before start gives none.
				for (long time = start; time <= end; time += 1000) {
					// The angle in radians grows by one each minute, so one full wave takes about
					// 6.28 minutes.
					double angle = time / 60000.0;
					double value = sine ? Math.sin(angle) : Math.cos(angle);
					result.getData().add(new SeriesEntry(time, value, null, null));
				}
				results.add(result);
			}
			return results;
		}
	}
}
