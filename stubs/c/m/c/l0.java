// Stand-in for an obfuscated outside type that Main only names as a field's type.
package c.m.c;

public class l0 {
}
