package com.zalrovia.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.zalrovia.domain.Product;

/**
 * Data access object (DAO) for domain model class Product.
 */
public class ProductDAO extends BaseHibernateDAO<Product> {
}
