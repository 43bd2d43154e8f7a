/*
 * Record filled by JsonTools.parseSecim, each field from the JSON key of the same name, with date
 * parsed from text.
 */
package Models;

import java.util.Date;

public class SecimlerModel {
    public int flag;
    public Double abiothic_depletion;
    public int id;
    public int vid;
    public String aciklama;
    public int anakategori;
    public Date date;
    public Double eutrophication;
    public Double global_warming_potential;
    public int sort;
    public String isim;
    public String kod;
    public Double land_use;
    public Double water_use;
}
