/*
 * Plain record of five public fields, defaulting to zero and empty strings; the second constructor
 * sets them in declared order.
 */
package Models;

public class BilgilerModel {
    public int id=0;
    public int tur=0;
    public String isim="";
    public String aciklama="";
    public String resim="";

    public BilgilerModel(){

    }

    public BilgilerModel(int _id,int _tur,String _isim,String _aciklama,String _resim){
        this.id=_id;
        this.tur=_tur;
        this.isim=_isim;
        this.aciklama=_aciklama;
        this.resim=_resim;
    }
}
