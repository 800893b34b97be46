// Stand-in for package i1: an object built from a value and a mode.
package i1

class e_2(val a: Any?, val b: Int)
