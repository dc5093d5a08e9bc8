/*
 * Checks that the caching configuration wrapper asks its delegate once per mojo and reuses that
 * answer afterwards. A null answer is not kept, so the delegate is asked again. The anonymous
 * delegate hands out queued answers in order and counts its calls in asked, which lets each test
 * compare lookups with delegate calls. getName is passed through unchanged.
 */
package org.codehaus.mojo.hibernate3.exporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.LinkedList;
import java.util.Queue;

import org.codehaus.mojo.hibernate3.ExporterMojo;
import org.codehaus.mojo.hibernate3.configuration.ComponentConfiguration;
import org.hibernate.cfg.Configuration;
import org.junit.Test;

public class DelegatingCachingComponentConfigurationTest {

	/**
	 * Answers are consumed in insertion order; poll yields null once the queue is empty.
	 */
	private final Queue<Configuration> answers = new LinkedList<Configuration>();

	private final ExporterMojo ddl = new Hbm2DDLExporterMojo();

	/**
	 * Counts delegate calls; the tests compare it with lookups to tell cache hits from misses.
	 */
	private int asked;

	private final DelegatingCachingComponentConfiguration config =
		new DelegatingCachingComponentConfiguration( new ComponentConfiguration() {
			public Configuration getConfiguration(ExporterMojo exporterMojo) {
				asked++;
				return answers.poll();
			}

			public String getName() {
				return "caller";
			}
		} );

	@Test
	public void asksOncePerMojoAndNamesTheDelegate() throws Exception {
		Configuration ddlCfg = new Configuration();
		Configuration javaCfg = new Configuration();
		answers.add( ddlCfg );
		answers.add( javaCfg );
		assertSame( ddlCfg, config.getConfiguration( ddl ) );
		assertSame( ddlCfg, config.getConfiguration( ddl ) );
		assertEquals( 1, asked );
		// A different mojo misses the cache, so the delegate is asked a second time and hands out
		// javaCfg, the next queued answer.
		assertSame( javaCfg, config.getConfiguration( new Hbm2JavaGeneratorMojo() ) );
		assertEquals( 2, asked );
		assertEquals( "caller", config.getName() );
	}

	@Test
	public void asksAgainAfterNullAndKeepsTheNextAnswer() throws Exception {
		Configuration cfg = new Configuration();
		answers.add( null );
		answers.add( cfg );
		// The first answer is null, so the second lookup asks again and gets cfg. The third is a
		// cache hit, leaving asked at 2.
		assertNull( config.getConfiguration( ddl ) );
		assertSame( cfg, config.getConfiguration( ddl ) );
		assertSame( cfg, config.getConfiguration( ddl ) );
		assertEquals( 2, asked );
	}
}
