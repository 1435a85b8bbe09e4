/*
 * Serves chart sources over REST: startup indexes each injected source by name and gathers its
 * metadata, and each query fetches one source's series for a range and reduces every series on a
 * shared pool.
 */
package li.rudin.mavenjs.charting.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import li.rudin.mavenjs.charting.ChartingDataSource;
import li.rudin.mavenjs.charting.calculations.SeriesIntegratorTask;
import li.rudin.mavenjs.charting.metadata.ChartMetadata;
import li.rudin.mavenjs.charting.metadata.SourceMetadata;
import li.rudin.mavenjs.charting.result.ChartResult;

@Path("/charting")
@ApplicationScoped
public class ChartingApi {

	@Inject
	Instance<ChartingDataSource> sources;

	/**
	 * Keyed by SourceMetadata name; a later source with the same name replaces the earlier one
	 * here, while both remain listed in metadata.
	 */
	private final Map<String, ChartingDataSource> sourceMap = new HashMap<>();
	private final ChartMetadata metadata = new ChartMetadata();

	@PostConstruct
	public void init() {
		for (ChartingDataSource source : sources) {
			SourceMetadata sourceMetadata = source.getMetadata();
			metadata.addSource(sourceMetadata);
			sourceMap.put(sourceMetadata.getName(), source);
		}
	}

	/**
	 * Sized to the processor count and shared by all requests; destroy shuts it down, which lets
	 * already submitted tasks finish.
	 */
	private final ExecutorService pool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

	@PreDestroy
	public void destroy() {
		pool.shutdown();
	}

	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/")
	public ChartMetadata getMetadata() {
		return metadata;
	}

	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/{source}/{from}/{to}")
	public List<ChartResult> query(@PathParam("source") String source, @PathParam("from") long from, @PathParam("to") long to, @QueryParam("maxItems") @DefaultValue("1000") int maxItems) throws InterruptedException, ExecutionException {
		ChartingDataSource dataSource = sourceMap.get(source);
		// An unknown source name is rejected before any work is submitted.
		if (dataSource == null) {
			throw new IllegalArgumentException("no such source: " + source);
		}

		List<ChartResult> data = new ArrayList<>();
		List<Future<ChartResult>> futures = new ArrayList<>();

		// Every series is submitted before any is awaited, so they are reduced in parallel;
		// maxItems is 1000 when the query parameter is absent.
		for (ChartResult result : dataSource.getData(from, to)) {
			result.setSourceId(source);
			futures.add(pool.submit(new SeriesIntegratorTask(result, maxItems)));
		}

		// Waiting in submission order keeps the response in the source's order; a failing task
		// surfaces here as ExecutionException.
		for (Future<ChartResult> future : futures) {
			data.add(future.get());
		}

		return data;
	}
}
