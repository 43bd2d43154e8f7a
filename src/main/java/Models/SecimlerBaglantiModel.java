/*
 * Record filled by JsonTools.parseSecimBaglanti from the JSON keys of matching names.
 */
package Models;

import java.util.Date;

public class SecimlerBaglantiModel {
    public int flag;
    public int parent_baglanti;
    public int id;
    public int vid;
    public Date date;
    public int secim_id;
    public int sort;
}
