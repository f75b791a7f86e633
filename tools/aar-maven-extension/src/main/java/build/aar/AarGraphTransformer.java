/*
 * Rewrites the Maven resolver's dependency graph in three passes. First, plain jar references
 * whose local POM declares aar packaging are retyped to aar. Next, conflict resolution runs with a
 * version selector that prefers the highest version for listed group prefixes. Last, each
 * surviving aar node is resolved, unpacked beside its file, and pointed at a class-path jar. A
 * static packaging cache is shared by all instances. Per-pass identity maps make each node be
 * handled once even when parents share it.
 */
package build.aar;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.aether.RepositoryException;
import org.eclipse.aether.RepositorySystem;
import org.eclipse.aether.RepositorySystemSession;
import org.eclipse.aether.artifact.Artifact;
import org.eclipse.aether.artifact.ArtifactProperties;
import org.eclipse.aether.artifact.DefaultArtifact;
import org.eclipse.aether.collection.DependencyGraphTransformationContext;
import org.eclipse.aether.collection.DependencyGraphTransformer;
import org.eclipse.aether.collection.UnsolvableVersionConflictException;
import org.eclipse.aether.graph.DependencyNode;
import org.eclipse.aether.resolution.ArtifactRequest;
import org.eclipse.aether.resolution.ArtifactResolutionException;
import org.eclipse.aether.util.graph.transformer.ChainedDependencyGraphTransformer;
import org.eclipse.aether.util.graph.transformer.ConflictResolver;
import org.eclipse.aether.util.graph.transformer.JavaDependencyContextRefiner;
import org.eclipse.aether.util.graph.transformer.JavaScopeDeriver;
import org.eclipse.aether.util.graph.transformer.JavaScopeSelector;
import org.eclipse.aether.util.graph.transformer.NearestVersionSelector;
import org.eclipse.aether.util.graph.transformer.SimpleOptionalitySelector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** See {@link AarLifecycleParticipant}. */
final class AarGraphTransformer implements DependencyGraphTransformer {
    private static final Logger LOG = LoggerFactory.getLogger(AarGraphTransformer.class);
    /**
     * Whitespace inside the tag is tolerated, and find() accepts a match anywhere in the POM text.
     */
    private static final Pattern AAR_PACKAGING = Pattern.compile("<packaging>\\s*aar\\s*</packaging>");
    /**
     * Keyed by groupId:artifactId:version and static, so one answer, false included, is reused by
     * every transformer for the life of the JVM.
     */
    private static final Map<String, Boolean> PACKAGING_CACHE = new ConcurrentHashMap<>();

    private final RepositorySystem system;
    /**
     * Group-id prefixes that force highest-version selection; each is trimmed before comparison
     * and an empty entry is ignored.
     */
    private final String[] highestWinsGroups;
    /** Maven's default chain, with a version selector that understands Gradle-published POMs. */
    private final DependencyGraphTransformer conflictChain;

    AarGraphTransformer(RepositorySystem system, String[] highestWinsGroups) {
        this.system = system;
        this.highestWinsGroups = highestWinsGroups;
        this.conflictChain = new ChainedDependencyGraphTransformer(
                new ConflictResolver(new GradleStyleVersionSelector(), new JavaScopeSelector(),
                        new SimpleOptionalitySelector(), new JavaScopeDeriver()),
                new JavaDependencyContextRefiner());
    }

    @Override
    public DependencyNode transformGraph(DependencyNode root, DependencyGraphTransformationContext context)
            throws RepositoryException {
        RepositorySystemSession session = context.getSession();
        // Retyping runs before conflict resolution so that a jar and an aar reference to one
        // artifact reach the resolver with the same extension and compete as one conflict.
        retype(root, session, new IdentityHashMap<>());
        DependencyNode result = conflictChain.transformGraph(root, context);
        // Runs after conflicts are settled, so only the winning aar nodes are downloaded and
        // unpacked.
        substitute(result, session, new IdentityHashMap<>());
        return result;
    }

    // ---- step 1: jar references to artifacts whose POM says <packaging>aar</packaging> -------------

    private void retype(DependencyNode node, RepositorySystemSession session, Map<DependencyNode, Boolean> seen) {
        for (DependencyNode child : node.getChildren()) {
            // Keyed by reference, so a node reachable from several parents is retyped and
            // descended into once, which also stops endless recursion on cycles.
            if (seen.put(child, Boolean.TRUE) != null) {
                continue;
            }
            Artifact a = child.getArtifact();
            // Only unclassified jar dependencies with no local path qualify; the root node has no
            // dependency and is skipped. For example, a jar reference to g:x:1.0 whose local POM
            // says aar becomes an aar artifact.
            if (child.getDependency() != null && a != null && "jar".equals(a.getExtension())
                    && a.getClassifier().isEmpty() && a.getProperty(ArtifactProperties.LOCAL_PATH, null) == null
                    && hasAarPackaging(session, a)) {
                // No classes jar exists yet, so the artifact is marked as not on the build path
                // and has no file.
                child.setArtifact(aar(a, null));
            }
            retype(child, session, seen);
        }
    }

    private static boolean hasAarPackaging(RepositorySystemSession session, Artifact a) {
        String key = a.getGroupId() + ':' + a.getArtifactId() + ':' + a.getVersion();
        return PACKAGING_CACHE.computeIfAbsent(key, k -> {
            Artifact pom = new DefaultArtifact(a.getGroupId(), a.getArtifactId(), "", "pom", a.getVersion());
            // Only the local repository is consulted; a POM that is not on disk yet counts as not
            // aar.
            File f = new File(session.getLocalRepository().getBasedir(),
                    session.getLocalRepositoryManager().getPathForLocalArtifact(pom));
            if (!f.isFile()) {
                return false;
            }
            try {
                return AAR_PACKAGING.matcher(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).find();
            } catch (IOException e) {
                return false;
            }
        });
    }

    // ---- step 2: version conflicts -------------------------------------------------------------

    private final class GradleStyleVersionSelector extends ConflictResolver.VersionSelector {
        private final NearestVersionSelector nearest = new NearestVersionSelector();

        @Override
        public void selectVersion(ConflictResolver.ConflictContext ctx) throws RepositoryException {
            // One item from a listed group is enough to switch the whole conflict to
            // highest-version rules.
            boolean highest = false;
            for (ConflictResolver.ConflictItem item : ctx.getItems()) {
                String g = item.getNode().getArtifact().getGroupId();
                for (String prefix : highestWinsGroups) {
                    if (!prefix.isEmpty() && g.startsWith(prefix.trim())) {
                        highest = true;
                    }
                }
            }
            if (!highest) {
                try {
                    // If the nearest selector cannot satisfy the ranges, it throws, and the code
                    // falls through to the highest-version rules below.
                    nearest.selectVersion(ctx);
                    return;
                } catch (UnsolvableVersionConflictException e) {
                    LOG.debug("[aar] {}; taking the highest version", e.getMessage());
                }
            }
            // A dependency declared in the POM itself (depth 1) wins; otherwise the highest version.
            ConflictResolver.ConflictItem winner = null;
            // The first item seeds the winner. A direct item (depth 0 or 1) beats any deeper one
            // whatever its version: depth 1 at 1.2 beats depth 3 at 1.5. Between equals, the
            // higher version wins: depth 2 at 1.5 loses to depth 3 at 1.7. On equal versions the
            // shallower item wins.
            for (ConflictResolver.ConflictItem item : ctx.getItems()) {
                if (winner == null) {
                    winner = item;
                    continue;
                }
                boolean direct = item.getDepth() <= 1;
                boolean winnerDirect = winner.getDepth() <= 1;
                if (direct != winnerDirect) {
                    if (direct) {
                        winner = item;
                    }
                    continue;
                }
                int c = item.getNode().getVersion().compareTo(winner.getNode().getVersion());
                if (c > 0 || (c == 0 && item.getDepth() < winner.getDepth())) {
                    winner = item;
                }
            }
            ctx.setWinner(winner);
        }
    }

    // ---- step 3: AAR -> unpacked classes.jar on the class path -----------------------------------

    private void substitute(DependencyNode node, RepositorySystemSession session, Map<DependencyNode, Boolean> seen) {
        for (DependencyNode child : node.getChildren()) {
            if (seen.put(child, Boolean.TRUE) != null) {
                continue;
            }
            Artifact a = child.getArtifact();
            // A node that already carries LOCAL_PATH has been substituted, so it is not resolved
            // again.
            if (child.getDependency() != null && a != null && "aar".equals(a.getExtension())
                    && a.getProperty(ArtifactProperties.LOCAL_PATH, null) == null) {
                try {
                    // Resolution uses the node's own repositories and request context, and may
                    // download the AAR.
                    File aarFile = system.resolveArtifact(session,
                            new ArtifactRequest(a, child.getRepositories(), child.getRequestContext()))
                            .getArtifact().getFile();
                    File classes = classPathJar(unpack(aarFile));
                    // A null result means the AAR has neither classes.jar nor libs jars, so the
                    // node stays an aar without a file.
                    if (classes != null) {
                        // LOCAL_PATH points the artifact at the extracted jar, and
                        // CONSTITUTES_BUILD_PATH becomes true so it lands on the class path.
                        child.setArtifact(aar(a, classes));
                    }
                } catch (ArtifactResolutionException | IOException e) {
                    // leave the node alone: Maven reports the missing artifact in its usual way if it matters
                    LOG.warn("[aar] cannot unpack {}: {}", a, e.getMessage());
                }
            }
            substitute(child, session, seen);
        }
    }

    private static Artifact aar(Artifact a, File classesJar) {
        // Works on a copy, so the incoming artifact's properties stay as they were.
        Map<String, String> p = new HashMap<>(a.getProperties());
        p.put(ArtifactProperties.TYPE, "aar");
        p.put(ArtifactProperties.LANGUAGE, "java");
        p.put(ArtifactProperties.INCLUDES_DEPENDENCIES, "false");
        p.put(ArtifactProperties.CONSTITUTES_BUILD_PATH, Boolean.toString(classesJar != null));
        if (classesJar != null) {
            p.put(ArtifactProperties.LOCAL_PATH, classesJar.getAbsolutePath());
        }
        return new DefaultArtifact(a.getGroupId(), a.getArtifactId(), a.getClassifier(), "aar", a.getVersion(), p,
                (File) null);
    }

    /** classes.jar, or (if the AAR bundles libs/*.jar) one jar holding classes.jar and those jars. */
    static File classPathJar(File dir) throws IOException {
        File classes = new File(dir, "classes.jar");
        // listFiles returns null when libs is missing or not a directory.
        File[] libs = new File(dir, "libs").listFiles((x, n) -> n.endsWith(".jar"));
        if (libs == null || libs.length == 0) {
            return classes.isFile() ? classes : null;
        }
        File merged = new File(dir, "classes-and-libs.jar");
        // A merged jar built earlier is reused. A fresh unpack replaces the whole folder, so a
        // merged jar from an older AAR does not survive.
        if (merged.isFile()) {
            return merged;
        }
        // The temp file lives in the same folder so the move below can be atomic.
        Path tmp = Files.createTempFile(dir.toPath(), ".merge", ".jar");
        // The first entry with a given name wins. classes.jar is copied first, then the libs in
        // sorted name order, so if classes.jar and libs/a.jar both hold Foo.class, the copy from
        // classes.jar is kept.
        java.util.Set<String> seen = new java.util.HashSet<>();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(Files.newOutputStream(tmp))) {
            java.util.List<File> parts = new java.util.ArrayList<>();
            if (classes.isFile()) {
                parts.add(classes);
            }
            java.util.Arrays.sort(libs);
            parts.addAll(java.util.Arrays.asList(libs));
            for (File part : parts) {
                try (ZipInputStream in = new ZipInputStream(Files.newInputStream(part.toPath()))) {
                    for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                        if (e.isDirectory() || !seen.add(e.getName())) {
                            continue;
                        }
                        out.putNextEntry(new ZipEntry(e.getName()));
                        in.transferTo(out);
                        out.closeEntry();
                    }
                }
            }
        }
        try {
            // If the move fails, for example because another build already produced the merged
            // jar, the temp file is dropped and that existing jar is returned.
            Files.move(tmp, merged.toPath(), StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException raced) {
            Files.deleteIfExists(tmp);
        }
        return merged;
    }

    /** Unpacks {@code x-1.0.aar} once into {@code x-1.0-aar/} beside it; returns that folder. */
    static File unpack(File aarFile) throws IOException {
        String name = aarFile.getName();
        // x-1.0.aar maps to x-1.0-aar; the name is expected to end in .aar.
        File dir = new File(aarFile.getParentFile(), name.substring(0, name.length() - ".aar".length()) + "-aar");
        File stamp = new File(dir, ".unpacked");
        // The stamp is written last, so its presence means a finished unpack; an AAR newer than
        // the stamp is unpacked again.
        if (stamp.isFile() && stamp.lastModified() >= aarFile.lastModified()) {
            return dir;
        }
        // The sibling temp folder keeps the final move on one file system.
        Path tmp = Files.createTempDirectory(aarFile.getParentFile().toPath(), ".aar-unpack");
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(aarFile.toPath()))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // An entry that normalizes to a path outside the temp folder, such as one using
                // "..", aborts the unpack.
                Path out = tmp.resolve(e.getName()).normalize();
                if (!out.startsWith(tmp)) {
                    throw new IOException("bad entry " + e.getName() + " in " + aarFile);
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // The stamp goes in before the move, so the folder appears complete or not at all.
        Files.write(tmp.resolve(".unpacked"), new byte[0]);
        // Removes a stale folder so the move target is free.
        deleteTree(dir.toPath());
        try {
            Files.move(tmp, dir.toPath(), StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException raced) {
            deleteTree(tmp); // another build unpacked it at the same moment
            // If a concurrent unpack left its stamp, that folder is used; otherwise the move error
            // is rethrown.
            if (!stamp.isFile()) {
                throw raced;
            }
        }
        return dir;
    }

    private static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) {
            return;
        }
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their parents; a file that cannot be deleted
            // is passed over silently.
            s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
        }
    }
}
