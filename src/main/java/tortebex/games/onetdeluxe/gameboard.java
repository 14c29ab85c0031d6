package tortebex.games.onetdeluxe;

import anywheresoftware.b4a.BA;

/**
 * Code module of the board rules that normal and hard share. A board is an int array of cols x rows
 * cells, row by row (cell = row * cols + column): 0 is an empty cell, 1 and up a picture. The ring
 * of cells just outside the board counts as empty, so a line may run around the board's edge.
 */
public class gameboard {
/**
 * Fills the board with pairs of random pictures (1 to pictures) and shuffles them.
 */
public static String  _fill(BA _ba,int[] _board,int _pictures) throws Exception{
int _i = 0;
int _j = 0;
int _t = 0;
{
// The step of 2 writes cells i and i+1, so the board length must be even. Otherwise i+1 runs past
// the end.
final int step1 = 2;
final int limit1 = (int) (_board.length-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
// The upper bound is exclusive, so pictures run from 1 to _pictures. The same picture can appear
// in several pairs.
_board[_i] = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (_pictures+1));
_board[_i+1] = _board[_i];
 }
};
{
final int step2 = 1;
final int limit2 = (int) (_board.length-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
// j runs from i to the end (a Fisher-Yates shuffle), so every order of the cells is equally
// likely.
_j = anywheresoftware.b4a.keywords.Common.Rnd(_i,_board.length);
_t = _board[_i];
_board[_i] = _board[_j];
_board[_j] = _t;
 }
};
return "";
}
public static boolean  _isempty(BA _ba,int[] _board,int _cols,int _rows,int _c,int _r) throws Exception{
// Any cell off the board is empty. _canjoin only asks about the ring just outside it.
if (_c<0 || _c>=_cols || _r<0 || _r>=_rows) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
return _board[(int) (_r*_cols+_c)]==0;
}
/**
 * True when every cell of the straight line from (c1, r1) to (c2, r2), both ends included, is
 * empty.
 */
public static boolean  _lineclear(BA _ba,int[] _board,int _cols,int _rows,int _c1,int _r1,int _c2,int _r2) throws Exception{
while (true) {
if (anywheresoftware.b4a.keywords.Common.Not(_isempty(_ba,_board,_cols,_rows,_c1,_r1))) { 
return anywheresoftware.b4a.keywords.Common.False;
 };
if (_c1==_c2 && _r1==_r2) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
// Columns move before rows. _canjoin only passes ends that differ in one coordinate, so the path
// is a straight line.
if (_c1<_c2) { 
_c1 = (int) (_c1+1);
 }else if(_c1>_c2) { 
_c1 = (int) (_c1-1);
 }else if(_r1<_r2) { 
_r1 = (int) (_r1+1);
 }else {
_r1 = (int) (_r1-1);
 };
 }
}
/**
 * True when cells a and b hold the same picture and a line of at most three straight segments
 * (two turns) joins them through empty cells. Every such line runs across, along a column, then
 * across again, or down, along a row, then down again: each column and row of the board and its
 * ring is tried as the middle segment. The two tiles are lifted off the board while the lines are
 * tried.
 */
public static boolean  _canjoin(BA _ba,int[] _board,int _cols,int _rows,int _a,int _b) throws Exception{
int _c1 = 0;
int _r1 = 0;
int _c2 = 0;
int _r2 = 0;
int _picture = 0;
boolean _joined = false;
int _x = 0;
int _y = 0;
// a == b is excluded, so a tile never pairs with itself.
if (_a==_b || _board[_a]==0 || _board[_a]!=_board[_b]) { 
return anywheresoftware.b4a.keywords.Common.False;
 };
// The cell index splits into column and row. With 8 columns, cell 23 is column 7, row 2.
_c1 = (int) (_a%_cols);
_r1 = (int) ((_a-_c1)/(double)_cols);
_c2 = (int) (_b%_cols);
_r2 = (int) ((_b-_c2)/(double)_cols);
_picture = _board[_a];
// Both ends must read as empty, because _lineclear checks its end cells too.
_board[_a] = (int) (0);
_board[_b] = (int) (0);
_joined = anywheresoftware.b4a.keywords.Common.False;
{
final int step1 = 1;
final int limit1 = _cols;
// -1 and _cols are the ring columns just outside the board.
_x = (int) (-1) ;
for (;_x <= limit1 ;_x = _x + step1 ) {
// When x equals c1 or c2, a segment has zero length, which covers straight and one-turn lines.
if (_lineclear(_ba,_board,_cols,_rows,_c1,_r1,_x,_r1) && _lineclear(_ba,_board,_cols,_rows,_x,_r1,_x,_r2) && _lineclear(_ba,_board,_cols,_rows,_x,_r2,_c2,_r2)) { 
_joined = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
{
final int step2 = 1;
final int limit2 = _rows;
_y = (int) (-1) ;
for (;_y <= limit2 ;_y = _y + step2 ) {
if (_lineclear(_ba,_board,_cols,_rows,_c1,_r1,_c1,_y) && _lineclear(_ba,_board,_cols,_rows,_c1,_y,_c2,_y) && _lineclear(_ba,_board,_cols,_rows,_c2,_y,_c2,_r2)) { 
_joined = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
// The pictures are restored on every path past the early return, so the board comes back
// unchanged.
_board[_a] = _picture;
_board[_b] = _picture;
return _joined;
}
/**
 * True when some pair of the tiles left can be joined.
 */
public static boolean  _anyjoinable(BA _ba,int[] _board,int _cols,int _rows) throws Exception{
int _a = 0;
int _b = 0;
{
final int step1 = 1;
final int limit1 = (int) (_board.length-1);
_a = (int) (0) ;
for (;_a <= limit1 ;_a = _a + step1 ) {
{
final int step2 = 1;
final int limit2 = (int) (_board.length-1);
// b starts at a+1, so each unordered pair is tried once. For 80 cells that is at most 3160 pairs.
_b = (int) (_a+1) ;
for (;_b <= limit2 ;_b = _b + step2 ) {
if (_canjoin(_ba,_board,_cols,_rows,_a,_b)) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
 }
};
return anywheresoftware.b4a.keywords.Common.False;
}
public static boolean  _iscleared(BA _ba,int[] _board) throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (_board.length-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
if (_board[_i]!=0) { 
return anywheresoftware.b4a.keywords.Common.False;
 };
 }
};
return anywheresoftware.b4a.keywords.Common.True;
}
}
