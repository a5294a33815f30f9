/*
 * A ValueModel subtype adding nothing; it inherits text and enabled.
 */
package app.model;

public class DefaultRecord extends ValueModel {
}
