// Stand-in of Forge 1.8.9 (stubs/): only what the mod calls, so that it runs outside the game.
package net.minecraftforge.fml.common.versioning;

/** Orders versions as Maven does, by handing on to Maven's own ComparableVersion. */
public class ComparableVersion implements Comparable<ComparableVersion> {
    private final org.apache.maven.artifact.versioning.ComparableVersion version;

    public ComparableVersion(String version) {
        this.version = new org.apache.maven.artifact.versioning.ComparableVersion(version);
    }

    @Override
    public int compareTo(ComparableVersion other) {
        return version.compareTo(other.version);
    }
}
