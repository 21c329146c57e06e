// Stand-in for Google Play Billing's QueryProductDetailsParams (not served here): the product ids
// the stand-in BillingClient looks up in its catalogue.
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
    final List<Product> productList;

    private QueryProductDetailsParams(List<Product> productList) {
        this.productList = productList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<Product> productList;

        private Builder() {
        }

        public Builder setProductList(List<Product> productList) {
            this.productList = productList;
            return this;
        }

        /**
         * This builds even when no product list was set, whereas the library's builder throws in
         * that case.
         */
        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(productList);
        }
    }

    public static final class Product {
        final String productId;

        private Product(String productId) {
            this.productId = productId;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String productId;

            private Builder() {
            }

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            /**
             * Only subscriptions are sold here; the stand-in keeps no type.
             */
            public Builder setProductType(String productType) {
                return this;
            }

            /**
             * This builds with a null id, whereas the library's Product.Builder throws when the id
             * or the type is missing.
             */
            public Product build() {
                return new Product(productId);
            }
        }
    }
}
