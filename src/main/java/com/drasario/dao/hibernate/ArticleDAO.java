/*
 * Article data access, inheriting every query and persistence operation from BaseHibernateDAO
 * unchanged.
 */
package com.drasario.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.drasario.domain.Article;

public class ArticleDAO extends BaseHibernateDAO<Article>{

}
