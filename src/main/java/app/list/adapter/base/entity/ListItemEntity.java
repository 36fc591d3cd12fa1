package app.list.adapter.base.entity;

/**
 * Base of the list item beans.
 */
public class ListItemEntity {
}
