/*
 * Builds a vertical LinearLayout with a dark header row above a ScrollView that holds the data
 * rows. _initialize must run first. SetLayout must run before SetHeaders or AddRow, because _fill
 * applies _columnwidths, which SetLayout creates with an equal share of the width for each column.
 * AddRow shades rows in alternating colors, and SetColumnWidths resizes the header and every row
 * already added.
 */
package tortebex.games.onetdeluxe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

/**
 * A grid of text cells: a header row above rows that scroll when they don't fit. SetLayout puts it
 * into the given parent panel.
 */
@SuppressWarnings("deprecation")
public class table {
private BA ba;
private int _numberofcolumns = 0;
private int[] _columnwidths = null;
public LinearLayout _pnl = null;
public LinearLayout _header = null;
public LinearLayout _rows = null;
public String  _initialize(BA _ba,Object _module,String _eventname,int _numberofcolumns,int _cellalignment,boolean _showstatusl) throws Exception{
ba = _ba;
this._numberofcolumns = _numberofcolumns;
_pnl = new LinearLayout(ba.context);
_pnl.setOrientation(LinearLayout.VERTICAL);
_header = new LinearLayout(ba.context);
_header.setBackgroundColor(0xFF37474F);
_rows = new LinearLayout(ba.context);
_rows.setOrientation(LinearLayout.VERTICAL);
ScrollView _sv = new ScrollView(ba.context);
_sv.addView(_rows);
_pnl.addView(_header,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
// A height of 0 with weight 1 gives the scroll view all the height left under the header.
_pnl.addView(_sv,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0,1));
return "";
}
public void SetLayout(anywheresoftware.b4a.objects.ConcreteViewWrapper _parent,int _left,int _top,int _width,int _height) {
((ViewGroup) _parent.getObject()).addView(_pnl,new android.widget.AbsoluteLayout.LayoutParams(_width,_height,_left,_top));
_columnwidths = new int[_numberofcolumns];
// Uses integer division. For example, 100 pixels over 3 columns gives 33 each, with 1 pixel left
// over.
java.util.Arrays.fill(_columnwidths,_width/_numberofcolumns);
}
public void SetHeaders(String[] _values) {
_fill(_header,_values,0xFFFFFFFF);
}
public void Clear() {
_rows.removeAllViews();
}
public void AddRow(String[] _values) {
LinearLayout _row = new LinearLayout(ba.context);
// Uses the row count before adding. The first row (count 0) gets the lighter color and the second
// gets the darker one.
_row.setBackgroundColor(_rows.getChildCount()%2==0 ? 0xFFECEFF1 : 0xFFCFD8DC);
_fill(_row,_values,0xFF000000);
_rows.addView(_row);
}
public void SetColumnWidths(int[] _widths) {
_columnwidths = _widths;
_widthsof(_header);
for (int _i = 0; _i < _rows.getChildCount(); _i++) {
_widthsof((LinearLayout) _rows.getChildAt(_i));
}
}
private void _fill(LinearLayout _row,String[] _values,int _color) {
// Emptying the row first means SetHeaders can be called again without adding cells twice.
_row.removeAllViews();
for (String _v : _values) {
TextView _cell = new TextView(ba.context);
_cell.setText(_v);
_cell.setTextColor(_color);
_cell.setSingleLine(true);
_cell.setPadding(0,4,0,4);
_row.addView(_cell);
}
_widthsof(_row);
}
private void _widthsof(LinearLayout _row) {
// Stops at the shorter of the row and the width array. Extra cells keep their default width, and
// extra widths are ignored.
for (int _i = 0; _i < _row.getChildCount() && _i < _columnwidths.length; _i++) {
View _cell = _row.getChildAt(_i);
_cell.setLayoutParams(new LinearLayout.LayoutParams(_columnwidths[_i],ViewGroup.LayoutParams.WRAP_CONTENT));
}
}
}
