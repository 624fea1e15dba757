package cn.bridevex.mentor.constants;

public class Constants {

    /**
     * The agreement pages; the name is the page's title.
     */
    public enum AgreementType {
        AGREEMENT("用户协议"),
        PRIVACY("隐私政策");

        private final String name;

        AgreementType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
