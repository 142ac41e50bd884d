/*
 * Shared base for adapter view holders, carrying an index and a bound position.
 */
package kr.co.velvavo.catchmetv.adapter;

public class ViewHolderClass {
    public int mIdx;
    public int mPosition;
}
