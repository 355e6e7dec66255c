/*
 * Declares an empty public class with no fields or methods.
 */
package vellenor.randomnumbergenerator;

public class RandomName {}
