package core.lib.main.app.base;

/**
 * Names the news list's log tag.
 */
public class NewsLogTag {
}
