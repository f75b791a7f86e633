package build.aar;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.maven.AbstractMavenLifecycleParticipant;
import org.apache.maven.execution.MavenSession;
import org.apache.maven.project.MavenProject;
import org.codehaus.plexus.PlexusContainer;
import org.eclipse.aether.DefaultRepositorySystemSession;
import org.eclipse.aether.RepositorySystem;
import org.eclipse.aether.RepositorySystemSession;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Core extension entry point (load it from .mvn/extensions.xml). Before any project is read it
 * replaces the resolver's dependency-graph transformer with {@link AarGraphTransformer}, which
 * makes Android AAR dependencies usable from plain Maven:
 * <ul>
 *   <li>a dependency whose POM has packaging "aar" but is referenced as a jar is treated as aar;</li>
 *   <li>version conflicts in androidx-style groups resolve to the highest version (Gradle rule),
 *       and unsolvable range conflicts elsewhere fall back to the highest version;</li>
 *   <li>Gradle version constraints found in the POMs of androidx artifacts are honoured
 *       ({@link GradleConstraintAligner});</li>
 *   <li>each AAR is unpacked once next to itself in the local repository
 *       ({@code <artifactId>-<version>-aar/}) and its classes.jar (merged with any libs/*.jar) is put on the class path.</li>
 * </ul>
 */
@Named("aar-support")
@Singleton
public class AarLifecycleParticipant extends AbstractMavenLifecycleParticipant {
    private static final Logger LOG = LoggerFactory.getLogger(AarLifecycleParticipant.class);

    private final RepositorySystem system;
    private String[] groups;

    private final PlexusContainer container;

    @Inject
    public AarLifecycleParticipant(RepositorySystem system, PlexusContainer container) {
        this.system = system;
        this.container = container;
    }

    @Override
    public void afterSessionStart(MavenSession session) {
        RepositorySystemSession rs = session.getRepositorySession();
        if (!(rs instanceof DefaultRepositorySystemSession)) {
            LOG.warn("[aar] repository session is not mutable; AAR support disabled");
            return;
        }
        String groups = session.getUserProperties().getProperty("aar.highestWinsGroups",
                session.getSystemProperties().getProperty("aar.highestWinsGroups", "androidx.,com.google.android."));
        this.groups = groups.split(",");
        ((DefaultRepositorySystemSession) rs).setDependencyGraphTransformer(
                new AarGraphTransformer(system, this.groups));
        LOG.debug("[aar] AAR support installed (highest-wins groups: {})", groups);
    }

    @Override
    public void afterProjectsRead(MavenSession session) {
        if (groups == null || "false".equals(session.getUserProperties().getProperty("aar.align"))) {
            return;
        }
        GradleConstraintAligner aligner = new GradleConstraintAligner(system, groups);
        // Maven runs participants with this extension's class realm as context loader, and the https
        // transport (a wagon) is looked up through it: use the container's realm meanwhile.
        Thread t = Thread.currentThread();
        ClassLoader saved = t.getContextClassLoader();
        t.setContextClassLoader(container.getContainerRealm());
        try {
            for (MavenProject project : session.getProjects()) {
                aligner.align(project, session.getRepositorySession());
            }
        } finally {
            t.setContextClassLoader(saved);
        }
    }
}
