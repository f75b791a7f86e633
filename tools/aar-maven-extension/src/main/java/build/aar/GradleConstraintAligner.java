/*
 * Adjusts the project's dependency management in place so that the version constraints Android
 * libraries declare in their POMs take effect in a Maven build. align runs up to MAX_ROUNDS
 * passes. Each pass collects the graph with the current managed entries, reads literal-version
 * constraints from the locally cached POMs of artifacts in the configured groups, and pins each
 * selected artifact that a constraint wants higher. The POM reads are cached in a static map keyed
 * by group:artifact:version, which every instance shares.
 */
package build.aar;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.maven.RepositoryUtils;
import org.apache.maven.artifact.versioning.ComparableVersion;
import org.apache.maven.model.Dependency;
import org.apache.maven.model.DependencyManagement;
import org.apache.maven.model.Model;
import org.apache.maven.model.io.xpp3.MavenXpp3Reader;
import org.apache.maven.project.MavenProject;
import org.eclipse.aether.RepositorySystem;
import org.eclipse.aether.RepositorySystemSession;
import org.eclipse.aether.artifact.Artifact;
import org.eclipse.aether.artifact.ArtifactTypeRegistry;
import org.eclipse.aether.artifact.DefaultArtifact;
import org.eclipse.aether.collection.CollectRequest;
import org.eclipse.aether.graph.DependencyNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Gradle publishes a library's version constraints (e.g. "every androidx.lifecycle artifact at 2.8.7")
 * as {@code <dependencyManagement>} in its POM, which Maven ignores for dependencies. This class
 * collects the project's graph, reads those constraints from the POMs of the Android artifacts in it,
 * and raises the version of any artifact in the graph that a constraint asks to be higher, by adding
 * entries to the project's own dependencyManagement (never overriding one the POM already has).
 * It also gives every managed jar entry an aar twin, so BOM versions apply to {@code <type>aar</type>}
 * references too.
 */
final class GradleConstraintAligner {
    private static final Logger LOG = LoggerFactory.getLogger(GradleConstraintAligner.class);
    /**
     * Raising one version changes the graph and can bring in POMs with new constraints, so
     * alignment repeats until nothing changes, with at most five collections.
     */
    private static final int MAX_ROUNDS = 5;

    private final RepositorySystem system;
    /**
     * Group prefixes compared with startsWith after trimming; blank entries never match.
     */
    private final String[] groups;

    GradleConstraintAligner(RepositorySystem system, String[] groups) {
        this.system = system;
        this.groups = groups;
    }

    /**
     * Stops early when collection throws, logging only at debug so the build goes on unaligned, or
     * when a round adds no entry.
     */
    void align(MavenProject project, RepositorySystemSession session) {
        DependencyManagement dm = project.getModel().getDependencyManagement();
        if (dm == null) {
            dm = new DependencyManagement();
            project.getModel().setDependencyManagement(dm);
        }
        // Keys are group:artifact from existing managed entries and direct dependencies, so their
        // versions are never raised. The aligner's own additions are put here too, so a later
        // round cannot add a second pin for the same artifact.
        Map<String, Boolean> userManaged = new HashMap<>();
        for (Dependency d : dm.getDependencies()) {
            userManaged.put(d.getGroupId() + ':' + d.getArtifactId(), Boolean.TRUE);
        }
        for (Dependency d : project.getDependencies()) {
            userManaged.put(d.getGroupId() + ':' + d.getArtifactId(), Boolean.TRUE);
        }
        // Done before the first collection so the twins already act as managed dependencies in
        // round one.
        addAarTwins(dm);

        ArtifactTypeRegistry types = session.getArtifactTypeRegistry();
        for (int round = 0; round < MAX_ROUNDS; round++) {
            CollectRequest req = new CollectRequest();
            req.setRootArtifact(new DefaultArtifact(project.getGroupId(), project.getArtifactId(), "pom",
                    project.getVersion()));
            req.setRepositories(project.getRemoteProjectRepositories());
            for (Dependency d : project.getDependencies()) {
                req.addDependency(RepositoryUtils.toDependency(d, types));
            }
            for (Dependency d : dm.getDependencies()) {
                req.addManagedDependency(RepositoryUtils.toDependency(d, types));
            }
            DependencyNode root;
            try {
                root = system.collectDependencies(session, req).getRoot();
            } catch (Exception e) {
                LOG.debug("[aar] version alignment skipped for {}: {}", project.getId(), e.getMessage());
                return;
            }
            // Holds one artifact per group:artifact, the first one met in depth-first order.
            Map<String, Artifact> selected = new LinkedHashMap<>();
            collect(root, selected, new IdentityHashMap<>());
            Map<String, String[]> wanted = new HashMap<>(); // ga -> {version, who wants it}
            for (Artifact a : selected.values()) {
                if (!isAndroidGroup(a.getGroupId())) {
                    continue;
                }
                for (Dependency c : constraintsOf(session, a)) {
                    String ga = c.getGroupId() + ':' + c.getArtifactId();
                    String v = c.getVersion();
                    String[] prev = wanted.get(ga);
                    // Keeps the highest version per artifact by ComparableVersion. For example, if
                    // one POM wants 2.6.1 and another 2.8.7, then 2.8.7 is kept along with the
                    // artifact whose POM asked for it. On a tie the earlier one stays.
                    if (prev == null || new ComparableVersion(v).compareTo(new ComparableVersion(prev[0])) > 0) {
                        wanted.put(ga, new String[] {v, a.getArtifactId() + ' ' + a.getVersion()});
                    }
                }
            }
            List<Dependency> added = new ArrayList<>();
            for (Map.Entry<String, Artifact> e : selected.entrySet()) {
                String[] w = wanted.get(e.getKey());
                Artifact a = e.getValue();
                // For example, if 2.6.1 is selected and 2.8.7 is wanted, the comparison is greater
                // than zero, so pins are added. An equal or lower wanted version, or any
                // user-managed artifact, is skipped.
                if (w == null || userManaged.containsKey(e.getKey())
                        || new ComparableVersion(w[0]).compareTo(new ComparableVersion(a.getVersion())) <= 0) {
                    continue;
                }
                LOG.info("[aar] {}:{} {} -> {} (constraint in the POM of {})", a.getGroupId(), a.getArtifactId(),
                        a.getVersion(), w[0], w[1]);
                // The management key includes the type, so a jar pin alone would not govern aar
                // references to the same artifact.
                for (String type : new String[] {"jar", "aar"}) {
                    Dependency d = new Dependency();
                    d.setGroupId(a.getGroupId());
                    d.setArtifactId(a.getArtifactId());
                    d.setVersion(w[0]);
                    d.setType(type);
                    added.add(d);
                }
                userManaged.put(e.getKey(), Boolean.TRUE);
            }
            // No additions means the graph is stable. Otherwise the new entries become managed
            // dependencies in the next round's collect request.
            if (added.isEmpty()) {
                return;
            }
            dm.getDependencies().addAll(added);
        }
    }

    /**
     * Only jar entries with no classifier are cloned. The have map holds management keys, so no
     * twin is added when an aar entry with that key already exists, and none is added twice.
     */
    private static void addAarTwins(DependencyManagement dm) {
        Map<String, Boolean> have = new HashMap<>();
        for (Dependency d : dm.getDependencies()) {
            have.put(d.getManagementKey(), Boolean.TRUE);
        }
        List<Dependency> twins = new ArrayList<>();
        for (Dependency d : dm.getDependencies()) {
            if ("jar".equals(d.getType()) && d.getClassifier() == null) {
                Dependency t = d.clone();
                t.setType("aar");
                if (have.put(t.getManagementKey(), Boolean.TRUE) == null) {
                    twins.add(t);
                }
            }
        }
        dm.getDependencies().addAll(twins);
    }

    /**
     * Plain prefix match: "androidx" accepts any group starting with those characters.
     */
    private boolean isAndroidGroup(String g) {
        for (String p : groups) {
            if (!p.trim().isEmpty() && g.startsWith(p.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the children recursively, so the root node itself is never recorded. The identity map
     * keeps a node object that is reachable by several paths from being visited more than once.
     */
    private static void collect(DependencyNode node, Map<String, Artifact> out, Map<DependencyNode, Boolean> seen) {
        for (DependencyNode c : node.getChildren()) {
            if (seen.put(c, Boolean.TRUE) != null) {
                continue;
            }
            Artifact a = c.getArtifact();
            if (a != null) {
                out.putIfAbsent(a.getGroupId() + ':' + a.getArtifactId(), a);
            }
            collect(c, out, seen);
        }
    }

    /**
     * Static and concurrent, so it is shared by every instance and thread in the JVM. Empty
     * results are cached too, so a POM that is missing or unreadable is not tried again.
     */
    private static final Map<String, List<Dependency>> CONSTRAINTS = new java.util.concurrent.ConcurrentHashMap<>();

    /** The literal-version entries of an artifact's POM dependencyManagement (Gradle constraints). */
    private static List<Dependency> constraintsOf(RepositorySystemSession session, Artifact a) {
        String key = a.getGroupId() + ':' + a.getArtifactId() + ':' + a.getVersion();
        return CONSTRAINTS.computeIfAbsent(key, k -> {
            List<Dependency> out = new ArrayList<>();
            // The POM is looked up only at its path in the local repository and is never
            // downloaded. If it is absent, the artifact contributes no constraints.
            Artifact pom = new DefaultArtifact(a.getGroupId(), a.getArtifactId(), "", "pom", a.getVersion());
            File f = new File(session.getLocalRepository().getBasedir(),
                    session.getLocalRepositoryManager().getPathForLocalArtifact(pom));
            if (!f.isFile()) {
                return out;
            }
            try (InputStream in = Files.newInputStream(f.toPath())) {
                Model m = new MavenXpp3Reader().read(in, false);
                if (m.getDependencyManagement() != null) {
                    for (Dependency d : m.getDependencyManagement().getDependencies()) {
                        String v = d.getVersion();
                        // Unwraps a single-version range: "[2.8.7]" becomes "2.8.7". "[1.0,2.0)"
                        // contains a comma, so it stays a range and the next check drops it.
                        if (v != null && v.startsWith("[") && v.endsWith("]") && !v.contains(",")) {
                            v = v.substring(1, v.length() - 1);
                        }
                        // Drops null versions, property placeholders, any remaining ranges, and
                        // import-scoped BOM entries.
                        if (v != null && !v.contains("$") && !v.contains("[") && !v.contains("(")
                                && !"import".equals(d.getScope())) {
                            Dependency c = d.clone();
                            c.setVersion(v);
                            out.add(c);
                        }
                    }
                }
            } catch (Exception e) {
                // If parsing fails partway, the entries gathered so far are still returned and
                // cached.
                LOG.debug("[aar] cannot read {}: {}", f, e.getMessage());
            }
            return out;
        });
    }
}
