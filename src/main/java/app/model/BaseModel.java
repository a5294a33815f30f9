/*
 * Abstract root with no members, extended by the model classes.
 */
package app.model;

abstract public class BaseModel {
}
