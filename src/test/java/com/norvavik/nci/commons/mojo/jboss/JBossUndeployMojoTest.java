/*
 * Checks that the undeploy mojo removes only the file held in its private deployedArtifact field
 * inside a temporary deploy folder. Each test builds a fresh mojo through undeploy, injects the
 * artifact by reflection and runs execute. An unset or absent artifact must finish without error,
 * and an artifact that is still there afterwards must raise MojoFailureException.
 */
package com.norvavik.nci.commons.mojo.jboss;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;

import org.apache.maven.plugin.MojoFailureException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JBossUndeployMojoTest {

    @Rule
    public TemporaryFolder deploy = new TemporaryFolder();

    private void undeploy(File deployedArtifact) throws Exception {
        JBossUndeployMojo mojo = new JBossUndeployMojo();
        // Reflection sets the private field, so renaming deployedArtifact in the mojo breaks every
        // test here.
        Field field = JBossUndeployMojo.class.getDeclaredField("deployedArtifact");
        field.setAccessible(true);
        field.set(mojo, deployedArtifact);
        mojo.execute();
    }

    @Test
    public void removesOnlyTheDeployedArtifact() throws Exception {
        File app = deploy.newFile("app.war");
        File other = deploy.newFile("other.ear");
        undeploy(app);
        assertFalse(app.exists());
        assertTrue(other.exists());
    }

    @Test
    public void unsetOrMissingArtifactFinishesQuietly() throws Exception {
        File other = deploy.newFile("other.ear");
        undeploy(null);
        // A path inside the folder that was never created stands for an artifact that is already
        // gone.
        undeploy(new File(deploy.getRoot(), "app.war"));
        assertTrue(other.exists());
    }

    @Test(expected = MojoFailureException.class)
    public void failsWhenTheArtifactStays() throws Exception {
        // newFolder creates app.war/WEB-INF and returns WEB-INF, so getParentFile passes the
        // app.war directory, which still holds a subfolder.
        undeploy(deploy.newFolder("app.war", "WEB-INF").getParentFile());
    }
}
