/*
 * Wraps another ComponentConfiguration and remembers the Configuration it builds for each
 * ExporterMojo, so later requests from the same mojo get the stored object back instead of
 * rebuilding it; the name comes straight from the wrapped component.
 */
package org.codehaus.mojo.hibernate3.exporter;

import java.util.HashMap;
import java.util.Map;

import org.apache.maven.plugin.MojoExecutionException;
import org.codehaus.mojo.hibernate3.ExporterMojo;
import org.codehaus.mojo.hibernate3.configuration.ComponentConfiguration;
import org.hibernate.cfg.Configuration;

public class DelegatingCachingComponentConfiguration implements ComponentConfiguration {

	private final ComponentConfiguration componentConfig;

	/**
	 * Lookups follow the mojo's equals and hashCode, and entries are never removed.
	 */
	private final Map<ExporterMojo, Configuration> configCache =
		new HashMap<ExporterMojo, Configuration>();

	public DelegatingCachingComponentConfiguration(
			ComponentConfiguration componentConfiguration) {
		componentConfig = componentConfiguration;
	}

	@Override
	public Configuration getConfiguration(ExporterMojo exporterMojo)
			throws MojoExecutionException {
		Configuration cfg = configCache.get(exporterMojo);
		// A null from the delegate is stored but still reads as a miss, so it is requested again
		// next time.
		if ( cfg == null ) {
			cfg = componentConfig.getConfiguration( exporterMojo );
			configCache.put( exporterMojo, cfg );
		}
		return cfg;
	}

	@Override
	public String getName() {
		return componentConfig.getName();
	}
}
