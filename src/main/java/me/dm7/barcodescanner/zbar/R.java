package me.dm7.barcodescanner.zbar;

public final class R {

    public static final class attr {
        public static final int borderAlpha = 2130903157;
        public static final int borderColor = 2130903158;
        public static final int borderLength = 2130903159;
        public static final int borderWidth = 2130903162;
        public static final int cornerRadius = 2130903395;
        public static final int finderOffset = 2130903530;
        public static final int laserColor = 2130903678;
        public static final int laserEnabled = 2130903679;
        public static final int maskColor = 2130903803;
        public static final int roundedCorner = 2130904012;
        public static final int shouldScaleToFill = 2130904042;
        public static final int squaredFinder = 2130904077;

        private attr() {
        }
    }

    public static final class color {
        public static final int viewfinder_border = 2131034936;
        public static final int viewfinder_laser = 2131034937;
        public static final int viewfinder_mask = 2131034938;

        private color() {
        }
    }

    public static final class integer {
        public static final int viewfinder_border_length = 2131296325;
        public static final int viewfinder_border_width = 2131296326;

        private integer() {
        }
    }

    public static final class styleable {
        public static final int[] BarcodeScannerView = {R.attr.borderAlpha, R.attr.borderColor, R.attr.borderLength, R.attr.borderWidth, R.attr.cornerRadius, R.attr.finderOffset, R.attr.laserColor, R.attr.laserEnabled, R.attr.maskColor, R.attr.roundedCorner, R.attr.shouldScaleToFill, R.attr.squaredFinder};
        public static final int BarcodeScannerView_borderAlpha = 0;
        public static final int BarcodeScannerView_borderColor = 1;
        public static final int BarcodeScannerView_borderLength = 2;
        public static final int BarcodeScannerView_borderWidth = 3;
        public static final int BarcodeScannerView_cornerRadius = 4;
        public static final int BarcodeScannerView_finderOffset = 5;
        public static final int BarcodeScannerView_laserColor = 6;
        public static final int BarcodeScannerView_laserEnabled = 7;
        public static final int BarcodeScannerView_maskColor = 8;
        public static final int BarcodeScannerView_roundedCorner = 9;
        public static final int BarcodeScannerView_shouldScaleToFill = 10;
        public static final int BarcodeScannerView_squaredFinder = 11;

        private styleable() {
        }
    }

    private R() {
    }
}
