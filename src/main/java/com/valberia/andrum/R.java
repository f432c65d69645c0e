package com.valberia.andrum;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int abouticon=0x7f020000;
        public static final int bassgreen=0x7f020001;
        public static final int basspurple=0x7f020002;
        public static final int bassred=0x7f020003;
        public static final int cymbal1=0x7f020004;
        public static final int cymbal1bottom=0x7f020005;
        public static final int cymbal1top=0x7f020006;
        public static final int cymbal2=0x7f020007;
        public static final int cymbal2bottom=0x7f020008;
        public static final int cymbal2top=0x7f020009;
        public static final int cymbal3=0x7f02000a;
        public static final int cymbal3bottom=0x7f02000b;
        public static final int cymbal3top=0x7f02000c;
        public static final int drumsicon=0x7f02000d;
        public static final int hihat=0x7f02000e;
        public static final int hihatpole=0x7f02000f;
        public static final int hihattop=0x7f020010;
        public static final int icon=0x7f020011;
        public static final int infoscreen=0x7f020012;
        public static final int lightningbg=0x7f020013;
        public static final int snare=0x7f020014;
        public static final int splashwide=0x7f020015;
        public static final int tom1green=0x7f020016;
        public static final int tom1purple=0x7f020017;
        public static final int tom1red=0x7f020018;
        public static final int tom2green=0x7f020019;
        public static final int tom2purple=0x7f02001a;
        public static final int tom2red=0x7f02001b;
        public static final int tom3green=0x7f02001c;
        public static final int tom3purple=0x7f02001d;
        public static final int tom3red=0x7f02001e;
        public static final int tom4green=0x7f02001f;
        public static final int tom4purple=0x7f020020;
        public static final int tom4red=0x7f020021;
        public static final int tom5green=0x7f020022;
        public static final int tom5purple=0x7f020023;
        public static final int tom5red=0x7f020024;
        public static final int updateicon=0x7f020025;
    }
    public static final class id {
        public static final int adView=0x7f07000f;
        public static final int crashlpole=0x7f070003;
        public static final int crashrpole=0x7f07000d;
        public static final int hatpole=0x7f070001;
        public static final int image1=0x7f070002;
        public static final int image10=0x7f07000c;
        public static final int image11=0x7f070008;
        public static final int image2=0x7f070004;
        public static final int image3=0x7f070009;
        public static final int image4=0x7f07000e;
        public static final int image5=0x7f070006;
        public static final int image6=0x7f070005;
        public static final int image7=0x7f070007;
        public static final int image8=0x7f07000a;
        public static final int image9=0x7f07000b;
        public static final int menu_info=0x7f070012;
        public static final int menu_options=0x7f070013;
        public static final int menu_selectakit=0x7f070011;
        public static final int splashLinearLayout=0x7f070010;
        public static final int view2=0x7f070000;
    }
    public static final class layout {
        public static final int info=0x7f030000;
        public static final int main=0x7f030001;
        public static final int preference=0x7f030002;
        public static final int splash=0x7f030003;
    }
    public static final class menu {
        public static final int main=0x7f060000;
    }
    public static final class raw {
        public static final int corpcrash=0x7f040000;
        public static final int corphat=0x7f040001;
        public static final int corphatopen=0x7f040002;
        public static final int corpkick=0x7f040003;
        public static final int corpride=0x7f040004;
        public static final int corpsnare=0x7f040005;
        public static final int corptom1=0x7f040006;
        public static final int corptom2=0x7f040007;
        public static final int corptom3=0x7f040008;
        public static final int heavycrash=0x7f040009;
        public static final int heavyhat=0x7f04000a;
        public static final int heavyhatopen=0x7f04000b;
        public static final int heavykick=0x7f04000c;
        public static final int heavyride=0x7f04000d;
        public static final int heavysnare=0x7f04000e;
        public static final int heavytom=0x7f04000f;
        public static final int heavytom1=0x7f040010;
        public static final int heavytom3=0x7f040011;
        public static final int popcrash=0x7f040012;
        public static final int pophat=0x7f040013;
        public static final int pophatopen=0x7f040014;
        public static final int popkick=0x7f040015;
        public static final int popride=0x7f040016;
        public static final int popsnare=0x7f040017;
        public static final int poptom1=0x7f040018;
        public static final int poptom2=0x7f040019;
        public static final int poptom3=0x7f04001a;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
