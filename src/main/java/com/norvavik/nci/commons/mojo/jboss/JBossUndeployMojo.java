package com.norvavik.nci.commons.mojo.jboss;

import java.io.File;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;

/**
 * Removes the configured artifact from a local JBoss instance when the goal runs.
 *
 * @goal undeploy
 */
public class JBossUndeployMojo extends AbstractMojo {

    /**
     * the deployed artifact to undeploy from a local JBoss instance.
     *
     * @parameter expression="${jboss.deployedArtifact}"
     */
    private File deployedArtifact;



    /**
     * remove the deployed artifact, if it exists.
     *
     * @throws MojoExecutionException if the plugin cannot be executed.
     * @throws MojoFailureException if the plugin cannot be executed.
     */
    public void execute() throws MojoExecutionException, MojoFailureException {
        // An unset parameter leaves the field null, and a missing file counts as already
        // undeployed, so both cases finish quietly without error.
        if (deployedArtifact != null && deployedArtifact.exists()) {
            getLog().info("Removing " + deployedArtifact.getAbsolutePath());
            if (!deployedArtifact.delete()) {
                throw new MojoFailureException("Could not remove " + deployedArtifact);
            }
        }
    }
}
