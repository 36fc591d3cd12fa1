package ads.core.feed.entity;

/**
 * A filled native ad; AdInfoFactory.fromNameAndTag only checks that there is one.
 */
public interface AdResponse {
}
