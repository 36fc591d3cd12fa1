package ads.core.source.entity;

/**
 * A splash ad object; AdInfoFactory.fromSourceAndTag only checks that there is one.
 */
public interface AdSource {
}
