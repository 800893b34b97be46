// Stand-in for package E0: the variations header parts.
package E0

class j_2(val c: Any?, val d: Any?)
