// Stand-in for library package J1: the callback value that N1.x_2 takes.
package J1

class l_2
