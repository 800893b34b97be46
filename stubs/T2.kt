// Stand-in for package T2 of the app: the exception that a failed engine signing is rethrown as.
package T2

class w_2(val code: Int) : Exception("failed with code $code")
